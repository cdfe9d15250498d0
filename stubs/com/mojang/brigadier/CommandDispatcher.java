// Replacement of Mojang's brigadier (stand-in): holds the registered command tree and runs typed text against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> nodes = roots;
        Command<S> command = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> match = null;
            // The first node that matches in registration order wins and a bad argument throws at
            // once, where Brigadier prefers literals and tries the other children.
            for (ArgumentBuilder<S, ?> node : nodes) {
                Object value = node.getRequirement().test(source) ? node.parse(word) : null;
                if (value != null) {
                    arguments.put(node.getName(), value);
                    match = node;
                    break;
                }
            }
            if (match == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            nodes = match.getChildren();
            command = match.getCommand();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source, arguments));
    }
}

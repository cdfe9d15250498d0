// Replacement of Mojang's brigadier (stand-in): typed input that is no valid command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

// Replacement of Mojang's brigadier (stand-in): parses one typed word into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * This takes a whole word, whereas brigadier parses from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}

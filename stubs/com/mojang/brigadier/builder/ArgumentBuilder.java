// Stand-in for brigadier's argument builders: a node of the command tree, a literal word or a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Brigadier splits this into LiteralArgumentBuilder and RequiredArgumentBuilder and builds
 * separate command nodes; here one class does both and the builders themselves form the tree.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    private ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public static <S> ArgumentBuilder<S> literal(String name) { return new ArgumentBuilder<>(name, null); }

    public static <S> ArgumentBuilder<S> argument(String name, ArgumentType<?> type) { return new ArgumentBuilder<>(name, type); }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        arguments.add(argument);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public List<ArgumentBuilder<S>> getArguments() { return arguments; }

    public Predicate<S> getRequirement() { return requirement; }

    public Command<S> getCommand() { return command; }

    /** Whether this node takes the word; an argument keeps the value it read. */
    public boolean parse(String word, Map<String, Object> parsed) throws CommandSyntaxException {
        if (type == null) return word.equals(name);
        parsed.put(name, type.parse(word));
        return true;
    }
}

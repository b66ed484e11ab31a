// Stand-in for NeoForge's transfer transaction: commit keeps the changes made in it and runs their
// change callbacks; closing without commit rolls every change back.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public class Transaction implements AutoCloseable {
    private final List<Runnable> undo = new ArrayList<>(), committed = new ArrayList<>();
    private boolean closed;
    public static Transaction openRoot() { return new Transaction(); }
    /** A handler notes how to undo its change, and what to run once the change is committed. */
    public void onChange(Runnable undoChange, Runnable onCommit) { undo.add(0, undoChange); committed.add(onCommit); }
    /**
     * A second commit reruns the callbacks here; NeoForge throws instead.
     */
    public void commit() { closed = true; committed.forEach(Runnable::run); }
    @Override public void close() { if (!closed) undo.forEach(Runnable::run); closed = true; }
}

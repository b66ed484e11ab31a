// Stand-in for NeoForge's energy helpers.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public class EnergyHandlerUtil {
    /** Moves what both sides allow, up to max, and returns it; the mod only calls it without an outer transaction. */
    public static int move(EnergyHandler from, EnergyHandler to, int max, Transaction outer) {
        int n;
        try (Transaction tx = Transaction.openRoot()) { n = to.insert(from.extract(max, tx), tx); }
        // Unlike NeoForge, outer is ignored here.
        try (Transaction tx = Transaction.openRoot()) { n = to.insert(from.extract(n, tx), tx); tx.commit(); return n; }
    }
}

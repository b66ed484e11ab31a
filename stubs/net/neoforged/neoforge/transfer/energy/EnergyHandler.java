// Stand-in for NeoForge's energy storage.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface EnergyHandler {
    long getAmountAsLong();
    long getCapacityAsLong();
    int insert(int amount, Transaction transaction);
    int extract(int amount, Transaction transaction);
}

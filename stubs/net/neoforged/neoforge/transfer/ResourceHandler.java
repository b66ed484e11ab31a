// Stand-in for NeoForge's indexed resource storage.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface ResourceHandler<T> {
    T getResource(int index);
    int getAmountAsInt(int index);
    int insert(int index, T resource, int amount, Transaction transaction);
    int extract(int index, T resource, int amount, Transaction transaction);
}

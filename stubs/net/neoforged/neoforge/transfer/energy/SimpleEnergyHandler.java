// Stand-in for NeoForge's energy store: each insert and extract moves at most maxTransfer.
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class SimpleEnergyHandler implements EnergyHandler {
    private final int capacity, maxTransfer;
    private int energy;
    public SimpleEnergyHandler(int capacity, int maxTransfer) { this.capacity = capacity; this.maxTransfer = maxTransfer; }
    public int getAmountAsInt() { return energy; }
    public int getCapacityAsInt() { return capacity; }
    @Override public long getAmountAsLong() { return energy; }
    @Override public long getCapacityAsLong() { return capacity; }
    public void set(int amount) { int previous = energy; energy = amount; if (previous != amount) onEnergyChanged(previous); }
    @Override public int insert(int amount, Transaction tx) { int n = Math.min(amount, Math.min(maxTransfer, capacity - energy)); return n > 0 ? change(n, tx) : 0; }
    @Override public int extract(int amount, Transaction tx) { int n = Math.min(amount, Math.min(maxTransfer, energy)); return n > 0 ? -change(-n, tx) : 0; }
    private int change(int by, Transaction tx) { int previous = energy; energy += by; tx.onChange(() -> energy = previous, () -> onEnergyChanged(previous)); return by; }
    protected void onEnergyChanged(int previous) {}
    public void serialize(ValueOutput output) { output.putInt("energy", energy); }
    public void deserialize(ValueInput input) { energy = input.getIntOr("energy", 0); }
}

// Stand-in for NeoForge's fluid tanks: insert honours isValid, getCapacity and the fluid already
// there; extract takes only that fluid; set writes directly.
package net.neoforged.neoforge.transfer.fluid;

import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class FluidStacksResourceHandler implements ResourceHandler<FluidResource> {
    private final FluidStack[] stacks;
    private final int capacity;
    public FluidStacksResourceHandler(int size, int capacity) { stacks = new FluidStack[size]; Arrays.fill(stacks, FluidStack.EMPTY); this.capacity = capacity; }
    @Override public FluidResource getResource(int i) { return stacks[i].isEmpty() ? FluidResource.EMPTY : FluidResource.of(stacks[i].getFluid()); }
    @Override public int getAmountAsInt(int i) { return stacks[i].getAmount(); }
    protected int getCapacity(int i, FluidResource resource) { return capacity; }
    public boolean isValid(int i, FluidResource resource) { return true; }
    protected void onContentsChanged(int i, FluidStack previous) {}
    public void set(int i, FluidResource resource, int amount) { FluidStack previous = stacks[i]; stacks[i] = stack(resource.getFluid(), amount); if (!previous.equals(stacks[i])) onContentsChanged(i, previous); }
    @Override public int insert(int i, FluidResource resource, int amount, Transaction tx) {
        if (resource.isEmpty() || !isValid(i, resource) || !stacks[i].isEmpty() && stacks[i].getFluid() != resource.getFluid()) return 0;
        int n = Math.min(amount, getCapacity(i, resource) - stacks[i].getAmount());
        return n > 0 ? change(i, resource.getFluid(), n, tx) : 0;
    }
    @Override public int extract(int i, FluidResource resource, int amount, Transaction tx) {
        // Only the fluid is compared here; NeoForge's FluidResource also carries data components,
        // which must match too.
        int n = stacks[i].getFluid() == resource.getFluid() ? Math.min(amount, stacks[i].getAmount()) : 0;
        return n > 0 ? -change(i, resource.getFluid(), -n, tx) : 0;
    }
    private int change(int i, Fluid fluid, int by, Transaction tx) { FluidStack previous = stacks[i]; stacks[i] = stack(fluid, previous.getAmount() + by); tx.onChange(() -> stacks[i] = previous, () -> onContentsChanged(i, previous)); return by; }
    private static FluidStack stack(Fluid fluid, int amount) { return amount > 0 ? new FluidStack(fluid, amount) : FluidStack.EMPTY; }
    public void serialize(ValueOutput output) { for (int i = 0; i < stacks.length; i++) { output.putString("fluid" + i, BuiltInRegistries.FLUID.getKey(stacks[i].getFluid()).toString()); output.putInt("amount" + i, stacks[i].getAmount()); } }
    public void deserialize(ValueInput input) { for (int i = 0; i < stacks.length; i++) { Fluid f = BuiltInRegistries.FLUID.getValue(Identifier.parse(input.getStringOr("fluid" + i, "minecraft:empty"))); stacks[i] = f == null ? FluidStack.EMPTY : stack(f, input.getIntOr("amount" + i, 0)); } }
}

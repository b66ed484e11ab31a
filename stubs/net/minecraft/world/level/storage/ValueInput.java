// Stand-in for the game's save reader, over a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public record ValueInput(CompoundTag tag) {
    public Optional<ValueInput> child(String key) { return tag.get(key) instanceof CompoundTag c ? Optional.of(new ValueInput(c)) : Optional.empty(); }
    public int getIntOr(String key, int or) { return tag.getIntOr(key, or); }
    public String getStringOr(String key, String or) { return tag.getStringOr(key, or); }
    public double getDoubleOr(String key, double or) { return tag.get(key) instanceof Double d ? d : or; }
    public boolean getBooleanOr(String key, boolean or) { return tag.get(key) instanceof Boolean b ? b : or; }
}

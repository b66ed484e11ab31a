// Stand-in for an entity's synched values: a change tells the entity which value changed.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNT = new HashMap<>();
    private final Entity owner;
    private final Map<EntityDataAccessor<?>, Object> values;
    private SynchedEntityData(Entity owner, Map<EntityDataAccessor<?>, Object> values) { this.owner = owner; this.values = values; }
    /**
     * Ids are counted per exact class only, so a subclass starts again at 0; the game continues
     * from its superclass's ids.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(COUNT.merge(owner, 1, Integer::sum) - 1, serializer); }
    @SuppressWarnings("unchecked") public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }
    public <T> void set(EntityDataAccessor<T> key, T value) { if (!Objects.equals(values.put(key, value), value)) owner.onSyncedDataUpdated(key); }
    public static class Builder {
        private final Entity owner;
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
        public Builder(Entity owner) { this.owner = owner; }
        public <T> Builder define(EntityDataAccessor<T> key, T value) { values.put(key, value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(owner, values); }
    }
}

// Stand-in for NeoForge's client setup event; the loader runs the enqueued work after it.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    public final List<Runnable> work = new ArrayList<>();
    /**
     * Returns nothing, unlike NeoForge, which gives a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) { work.add(runnable); }
}

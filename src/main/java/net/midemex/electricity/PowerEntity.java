/*
 * Runs every machine kind of the mod through one block entity whose behaviour switches on the kind
 * string of its block: generators, batteries, cables, fluid tanks, an oil pump and a distillation
 * unit. Each server tick, tick() resets the active flag, stops under redstone power, adds produced
 * energy, runs pump or distillation work, then pushes stored energy outward through cables with
 * distribute(). Fluid storage lives on a controller, and tank segments reach the tank controller
 * below them through controller() for amounts, transfers and status. Energy, fluids, progress,
 * selection and active state are saved to disk and sent to clients as the update tag, while the
 * menu reads packed values through data.
 */
package net.midemex.electricity;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.energy.EnergyHandlerUtil;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.fluid.FluidStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/** One data-driven block entity; behaviour depends on the registered machine id. */
public class PowerEntity extends BlockEntity implements MenuProvider {
    /**
     * Capacity in FE is 1,000,000 for the advanced battery and 10,000,000 for the elite one. Every
     * other kind gets 100,000, including generators and cables.
     */
    public static int capacityFor(String id) { return switch (id) { case "battery_advanced" -> 1_000_000; case "battery_elite" -> 10_000_000; default -> 100_000; }; }
    /**
     * Per-operation transfer limit handed to the energy handler; unlisted kinds get 2,048.
     */
    public static int rateFor(String id) { return switch (id) { case "battery_advanced" -> 8_192; case "battery_elite" -> 32_768; case "solar_panel_advanced" -> 4_096; default -> 2_048; }; }
    /**
     * Ids starting with solar_panel also match solar_panel_advanced. distribute() skips these
     * kinds as sinks, so energy never flows into a producer.
     */
    public static boolean generator(String id) { return id.equals("wind_generator")||id.equals("water_generator")||id.equals("fuel_generator")||id.equals("creative_generator")||id.startsWith("solar_panel"); }
    /**
     * Counts contiguous distillation column blocks directly above and stops at the first gap, so
     * the result is 0 to 3. For example, column, air, column gives 1.
     */
    public int columns() { if (level==null) return 0; int n=0; for (int i=1; i<=3 && level.getBlockState(worldPosition.above(i)).is(Electricity.MACHINES.get("distillation_column").get()); i++) n++; return n; }
    @Override public Component getDisplayName() { return Component.literal(Electricity.title(kind())); }
    /**
     * The menu receives this entity and the shared data view, which supplies the synced numbers it
     * shows.
     */
    @Override public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) { return new PowerMenu(id, inv, this, data); }

    /**
     * One block entity type serves every machine; the kind comes from the block, not from this
     * constructor.
     */
    public PowerEntity(BlockPos pos, BlockState state) { super(Electricity.MACHINE.get(), pos, state); }

    /**
     * Reads the kind from the current block, so the cast assumes this entity sits on a PowerBlock.
     */
    public String kind() { return ((PowerBlock) getBlockState().getBlock()).kind; }

    /**
     * Height counts the controller itself plus contiguous tank segments above, capped at 16. Three
     * segments give 4, which means 128,000 mB per tank.
     */
    public int towerHeight() {
        if (level == null) return 1;
        int h = 1;
        while (h < 16 && level.getBlockState(worldPosition.above(h)).is(Electricity.MACHINES.get("tank_segment").get())) h++;
        return h;
    }

    /**
     * Tank and column parts expose no energy; every other kind, cables included, exposes the
     * shared energy buffer.
     */
    public EnergyHandler energyPort() { return switch (kind()) {
        case "tank_controller", "tank_segment", "distillation_column" -> null;
        default -> energy; 
    }; }

    /**
     * Goes through controller(), so a segment exposes its controller's tanks. It returns null for
     * kinds without fluid storage, or for a segment with no controller below it.
     */
    public ResourceHandler<FluidResource> fluidPort() {
        PowerEntity c = controller();
        if (c == null) return null;
        return switch (c.kind()) {
            case "tank_controller", "distillation_controller", "fuel_generator", "oil_pump" -> c.tanks;
            default -> null;
        };
    }

    /**
     * Capacity and rate are fixed at construction from kind(), which reads the block state given
     * to the constructor. Every change marks the entity dirty.
     */
    public final SimpleEnergyHandler energy = new SimpleEnergyHandler(capacityFor(kind()), rateFor(kind())) {
        @Override protected void onEnergyChanged(int previous) { setChanged(); }
    };

    /**
     * Three tanks with a nominal 16,000 mB each. Tank 0 is the input; tanks 1 and 2 receive
     * distillation output.
     */
    public final FluidStacksResourceHandler tanks = new FluidStacksResourceHandler(3, 16_000) {
        /** Never reports less than the stored amount, so a shrunken tower keeps its contents. */
        @Override protected int getCapacity(int tank, FluidResource resource) {
            int stored = getAmountAsInt(tank);
            // A tank controller scales at 32,000 mB per tower block, while other kinds stay at
            // 16,000.
            int current = kind().equals("tank_controller") ? towerHeight() * 32_000 : 16_000;
            return Math.max(stored, current);
        }

        // Insertion is accepted only for fluids with a non-empty fuel name, and only into tank 0.
        // The fuel generator takes any fuel but crude oil, distillation takes only crude oil, and
        // the tank controller takes any fuel.
        @Override public boolean isValid(int tank, FluidResource resource) {
            String fuel = Electricity.fuel(resource.getFluid());
            return !fuel.isEmpty() && switch (kind()) {
                case "fuel_generator" -> tank == 0 && !fuel.equals("crude_oil");
                case "distillation_controller" -> tank == 0 && fuel.equals("crude_oil");
                case "tank_controller" -> tank == 0;
                default -> false;
            };
        }

        @Override protected void onContentsChanged(int tank, FluidStack previous) { setChanged(); }
    };

    /**
     * Ticks completed toward a 100-tick distillation batch; loading clamps it to 0 to 99.
     */
    public int progress = 0;
    /**
     * Recomputed on every tick; it is true only when this tick produced energy, pumped or
     * distilled.
     */
    public boolean active = false;
    public int selection = 1; // 1 gasoline, 2 diesel for the configurable distillation output

    /** Menu sync values; 32-bit numbers are sent as two 16-bit halves. */
    public final ContainerData data = new ContainerData() { public int getCount() { return 21; } public void set(int slot, int value) {} public int get(int slot) { int energyAmount=energy.getAmountAsInt(); int energyMax=energy.getCapacityAsInt(); PowerEntity c=controller(); int fluidMax=c!=null&&c.kind().equals("tank_controller")?c.towerHeight()*32_000:16_000; return switch(slot) { case 0->Arrays.asList(Electricity.NAMES).indexOf(kind()); case 1->energyAmount&65535; case 2->energyAmount>>>16; case 3,5,7->amount((slot-3)/2)&65535; case 4,6,8->amount((slot-4)/2)>>>16; case 9->fluidMax&65535; case 10->fluidMax>>>16; case 11->progress; case 12->selection; case 13->active?1:0; case 14->columns(); case 15->level!=null&&level.hasNeighborSignal(worldPosition)?1:0; case 16,17,18->switch(tankFuel(slot-16)){case "crude_oil"->1;case "gasoline"->2;case "diesel"->3;default->0;}; case 19->energyMax&65535; case 20->energyMax>>>16; default->0; }; } };
    /** A tank segment resolves to the tank controller below its stack of segments; other machines are their own controller. */
    public PowerEntity controller() { if (!kind().equals("tank_segment")) return this; for (int d=1; d<=16; d++) { if (!(level.getBlockEntity(worldPosition.below(d)) instanceof PowerEntity pe)) return null; if (pe.kind().equals("tank_controller")) return pe; if (!pe.kind().equals("tank_segment")) return null; } return null; }

    /**
     * Returns an empty string when no controller is found.
     */
    public String tankFuel(int tank) { PowerEntity c=controller(); return c==null ? "" : Electricity.fuel(c.tanks.getResource(tank).getFluid()); }
    /**
     * Reads mB from the controller's tank and reports 0 when no controller is found.
     */
    public int amount(int tank) { PowerEntity c=controller(); return c==null ? 0 : c.tanks.getAmountAsInt(tank); }
    /**
     * Picks the tank a bucket drains. A distillation controller uses its selected output tank (1
     * for gasoline, 2 for diesel), and every other kind uses tank 0.
     */
    public int preferredOutput() { return kind().equals("distillation_controller")?selection:0; }

    /**
     * Inserts into the controller's tank 0 inside a root transaction that is committed at once,
     * and returns the mB actually accepted. An unknown fuel name moves nothing.
     */
    public int put(String fuel, int amount) { PowerEntity c=controller(); if(c==null||!Electricity.FUELS.containsKey(fuel)) return 0; try (Transaction tx=Transaction.openRoot()){int moved=c.tanks.insert(0,FluidResource.of(Electricity.FUELS.get(fuel).source.get()),amount,tx); tx.commit(); return moved;}}
    /**
     * Same as put, but extracts the named fuel from the given tank and returns the mB removed.
     */
    public int take(int tank, String fuel, int amount) { PowerEntity c=controller(); if(c==null||!Electricity.FUELS.containsKey(fuel)) return 0; try (Transaction tx=Transaction.openRoot()){int moved=c.tanks.extract(tank,FluidResource.of(Electricity.FUELS.get(fuel).source.get()),amount,tx); tx.commit(); return moved;}}
    /**
     * Overwrites the tank with the fuel at its current amount plus the given amount. This method
     * checks neither capacity nor fluid type, so callers check limits first: the pump requires at
     * most 12,000 before adding 4,000, and distillation caps its outputs at 15,400 and 15,700.
     */
    public void add(int tank, String fuel, int amount) { tanks.set(tank, FluidResource.of(Electricity.FUELS.get(fuel).source.get()), amount(tank)+amount); }

    /**
     * Handles a right-click with the held item. It returns true when the click is consumed, even
     * if nothing moved, and false to let other handling run.
     */
    public boolean bucket(ItemStack held, Player pl, InteractionHand hand) {
        // A stick on a distillation controller toggles the selection between 1 and 2. The cast
        // assumes this runs on the server.
        if (kind().equals("distillation_controller") && held.is(Items.STICK)) { selection = selection==1?2:1; setChanged(); ((ServerPlayer) pl).sendSystemMessage(Component.literal("Output selected: "+(selection==1?"gasoline":"diesel"))); return true; }
        // Finds which fuel's bucket is held; if several match, the last entry wins.
        String fuel = ""; for (var e : Electricity.FUELS.entrySet()) if (held.is(e.getValue().bucket.get())) fuel = e.getKey();
        // Only a full 1,000 mB insert is committed. A partial fit returns before commit, so
        // closing the transaction discards it and the bucket stays full. Creative players keep the
        // full bucket.
        if (!fuel.isEmpty()) { PowerEntity c=controller(); if(c==null) return true; try (Transaction tx=Transaction.openRoot()){int moved=c.tanks.insert(0,FluidResource.of(Electricity.FUELS.get(fuel).source.get()),1000,tx); if(moved!=1000) return true; tx.commit();} if(!pl.isCreative()) pl.setItemInHand(hand,new ItemStack(Items.BUCKET)); return true; }
        // An empty bucket fills only when the preferred tank holds at least 1,000 mB. From a
        // stack, one bucket is used and the filled one goes to the inventory, or is dropped when
        // the inventory is full.
        if (held.is(Items.BUCKET)) { int out=preferredOutput(); fuel=tankFuel(out); if(fuel.isEmpty()||amount(out)<1_000) return true; take(out,fuel,1_000); if(!pl.isCreative()){held.shrink(1); ItemStack filled=new ItemStack(Electricity.FUELS.get(fuel).bucket.get()); if(held.isEmpty()) pl.setItemInHand(hand,filled); else if(!pl.getInventory().add(filled)) pl.drop(filled,false);} return true; }
        return false;
    }

    /** Any "_plastic" item from the midemex3dprinters namespace adds 1000 mB of crude oil to an oil pump. */
    public boolean plastic(ItemStack held, Player pl) {
        // Only oil pumps accept this item.
        if (!kind().equals("oil_pump")) return false;
        Identifier id=BuiltInRegistries.ITEM.getKey(held.getItem());
        if (!id.getNamespace().equals("midemex3dprinters") || !id.getPath().endsWith("_plastic")) return false;
        // The click is consumed but nothing is added above 15,000 mB or when another fuel is
        // stored. At exactly 15,000, adding 1,000 reaches the 16,000 nominal capacity.
        if (amount(0) > 15_000 || (!tankFuel(0).isEmpty() && !tankFuel(0).equals("crude_oil"))) return true;
        add(0,"crude_oil",1000); if(!pl.isCreative()) held.shrink(1); return true;
    }

    /**
     * A segment forwards to its controller. The line lists energy, each non-empty tank, tower
     * capacity for a tank controller and batch progress for distillation.
     */
    public String status() { PowerEntity c=controller(); if(c==null) return "Tank segment needs a controller below"; if(c!=this) return c.status(); String s=Electricity.title(kind())+": "+energy.getAmountAsInt()+" FE"; for(int i=0;i<3;i++) if(amount(i)>0) s+=" | "+Electricity.title(tankFuel(i))+" "+amount(i)+" mB"; if(kind().equals("tank_controller")) s+=" / "+towerHeight()*32_000+" mB ("+towerHeight()+" blocks)"; if(kind().equals("distillation_controller")) s+=" | "+progress+"/100 ticks; 3 column blocks above required; stick selects output"; return s+(active?" [RUNNING]":" [IDLE]"); }

    /**
     * Phases run in a fixed order: redstone check, generation, pumping, distillation,
     * distribution, particles, then sync.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, PowerEntity e) {
        String k = e.kind();
        // The previous active value is kept so a change can be detected at the end of the tick.
        boolean was=e.active; e.active=false;
        // A redstone signal pauses the machine completely. It is marked changed only when it was
        // running, so clients see it go idle.
        if (level.hasNeighborSignal(pos)) { 
            if(was) e.setChanged(); 
            return; 
        }
        
        int produce = 0;
        // Wind gives 8 FE per tick, 16 at Y 70 or higher, doubled in rain, so at most 32.
        if (k.equals("wind_generator") && level.canSeeSky(pos.above())) 
            produce = (pos.getY() >= 70 ? 16 : 8) * (level.isRaining() ? 2 : 1);
        if (k.equals("creative_generator")) 
            produce = 2048;
        // Solar needs a skylight dimension, open sky, daylight and no thunder. The basic panel
        // gives 12 FE and others 48; rain cuts this to a third, giving 4 or 16.
        if (k.startsWith("solar_panel") && level.dimensionType().hasSkyLight() && level.canSeeSky(pos.above()) && level.isBrightOutside() && !level.isThundering()) {
            int max = k.equals("solar_panel") ? 12 : 48; produce = level.isRaining() ? max/3 : max;
        }
        // Gives 24 FE when any of the six neighbours holds flowing, non-source water.
        if (k.equals("water_generator")) { 
            for (Direction d : Direction.values()) { 
                FluidState fs=level.getFluidState(pos.relative(d)); 
                if(fs.is(Fluids.FLOWING_WATER)&&!fs.isSource()){produce=24; break;} 
            } 
        }
        // Burns 1 mB per tick only when at least 128 FE of room is left, so the largest yield
        // always fits. Gasoline gives 96 FE and diesel 128; crude oil never burns.
        if (k.equals("fuel_generator") && e.energy.getAmountAsInt() <= e.energy.getCapacityAsInt()-128 && e.amount(0) > 0) { 
            String f=e.tankFuel(0); 
            if (f.equals("gasoline") || f.equals("diesel")) {
                e.take(0, f, 1);
                produce = f.equals("gasoline") ? 96 : 128;
            } 
        }
        
        // Production is clamped to capacity. For example, 99,990 FE plus 24 in a 100,000 buffer
        // ends at 100,000.
        if (produce > 0 && e.energy.getAmountAsInt() < e.energy.getCapacityAsInt()) {
            e.energy.set(Math.min(e.energy.getCapacityAsInt(), e.energy.getAmountAsInt() + produce));
            e.active = true;
        }
        
        // The pump acts once every 20 ticks and needs 200 FE. The tank must hold at most 12,000,
        // so the largest addition of 4,000 stays within 16,000.
        if (k.equals("oil_pump") && level.getGameTime() % 20 == 0 && e.energy.getAmountAsInt() >= 200 && e.amount(0) <= 12_000) {
            // Scans up to 16 blocks down and consumes only the first shale block or crude oil
            // source it finds.
            for (int d=1; d<=16; d++) {
                BlockPos under=pos.below(d); 
                BlockState s=level.getBlockState(under); 
                boolean shale=s.is(Electricity.SHALE.get());
                if (!shale && !(s.is(Electricity.FUELS.get("crude_oil").block.get()) && s.getFluidState().isSource())) continue;
                // Shale becomes stone and yields 4,000 mB, while an oil source becomes air and
                // yields 1,000. Flag 3 updates neighbours and clients.
                level.setBlock(under, shale?Blocks.STONE.defaultBlockState():Blocks.AIR.defaultBlockState(), 3); 
                e.add(0,"crude_oil",shale?4000:1000); 
                e.energy.set(e.energy.getAmountAsInt()-200); 
                e.active=true; 
                break;
            }
        }
        // All three blocks directly above must be distillation columns.
        if (k.equals("distillation_controller")) {
            boolean ok=true;
            for (int d=1; d<=3; d++) {
                ok &= level.getBlockState(pos.above(d)).is(Electricity.MACHINES.get("distillation_column").get());
            }
            // Each working tick costs 40 FE. The output limits leave room for a batch within
            // 16,000: 15,400 plus 600, and 15,700 plus 300.
            if (ok && e.energy.getAmountAsInt() >= 40 && e.amount(0) >= 1_000 && e.amount(1) <= 15_400 && e.amount(2) <= 15_700) {
                e.energy.set(e.energy.getAmountAsInt() - 40); 
                e.progress++; 
                e.active=true;
                // After 100 ticks, costing 4,000 FE, a batch turns 1,000 mB of crude oil into 600
                // gasoline and 300 diesel, and drops one bitumen item above the block.
                if (e.progress >= 100) {
                    e.take(0, "crude_oil", 1000); 
                    e.add(1, "gasoline", 600); 
                    e.add(2, "diesel", 300); 
                    e.progress = 0;
                    Containers.dropItemStack(level, pos.getX()+0.5, pos.getY()+1, pos.getZ()+0.5, new ItemStack(Electricity.BITUMEN.get()));
                }
            }
        }
        
        // The distillation controller and the pump only consume. Every other kind with an energy
        // port, cables and batteries included, pushes its stored energy out.
        if (e.energyPort() != null && e.energy.getAmountAsInt() > 0 && !k.equals("distillation_controller") && !k.equals("oil_pump")) {
            e.distribute();
        }
        // While active, particles appear once every 20 ticks: smoke for the fuel generator, sparks
        // for everything else.
        if (e.active && level.getGameTime() % 20 == 0 && level instanceof ServerLevel sl) {
            sl.sendParticles(k.equals("fuel_generator") ? ParticleTypes.SMOKE : ParticleTypes.ELECTRIC_SPARK, pos.getX()+0.5, pos.getY()+1.1, pos.getZ()+0.5, 2, 0.15, 0.1, 0.15, 0.01);
        }
        // Marks the entity dirty on any change of active and once every 20 ticks. setChanged sends
        // a client update only on multiples of 10, which every multiple of 20 is.
        if (was != e.active || level.getGameTime() % 20 == 0) 
            e.setChanged();
    }

    /**
     * Walks breadth-first from this block through adjacent energy cables. Each reached neighbour
     * that is neither a cable nor a generator and offers energy on the facing side is fed from
     * this entity's own buffer.
     */
    public void distribute() {
        Set<BlockPos> seen=new HashSet<>(); 
        ArrayDeque<BlockPos> q=new ArrayDeque<>(); 
        q.add(worldPosition); 
        seen.add(worldPosition); 
        // One budget of 2,048 FE is shared by all sinks in the walk; each move subtracts the
        // amount it actually transferred.
        int budget=2048;
        //Each tick visits at most about 256 positions through cables and moves at most 2048 FE.
        while(!q.isEmpty()&&seen.size()<=256&&budget>0){
            BlockPos p=q.remove();
            for (Direction d : Direction.values()) {
                BlockPos n=p.relative(d);
                // Unloaded positions are skipped. Marking positions as seen stops revisits, so a
                // sink touching two cables is offered energy only once per call.
                if (!level.hasChunkAt(n) || !seen.add(n)) continue;
                // Cables are queued to extend the walk rather than being fed energy.
                if (level.getBlockEntity(n) instanceof PowerEntity node && node.kind().equals("energy_cable")) { q.add(n); continue; }
                if (level.getBlockEntity(n) instanceof PowerEntity machine && generator(machine.kind())) continue;

                // The capability is queried on the side facing back toward the block that reached
                // it.
                EnergyHandler sink=level.getCapability(Capabilities.Energy.BLOCK,n,d.getOpposite());
                if(sink!=null) 
                    budget -= EnergyHandlerUtil.move(energy,sink,budget,null);
            }
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        // Energy and fluids go into child entries named Energy and Fluids, next to progress,
        // selection and active.
        super.saveAdditional(output);
        energy.serialize(output.child("Energy"));
        tanks.serialize(output.child("Fluids"));
        output.putInt("Progress", progress);
        output.putInt("Selection", selection);
        output.putBoolean("Active", active);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        input.child("Energy").ifPresent(energy::deserialize); 
        input.child("Fluids").ifPresent(tanks::deserialize);
        // Progress is clamped to 0 to 99, so a loaded value never starts at or past completion.
        // Any selection other than 2 becomes 1.
        progress = Math.max(0, Math.min(99, input.getIntOr("Progress", 0)));
        selection = input.getIntOr("Selection", 1) == 2 ? 2 : 1;
        active = input.getBooleanOr("Active", false);
    }
    @Override
    public void setChanged() {
        // The dirty mark always happens, but block-update packets go out only when game time is a
        // multiple of 10, and only on the server.
        super.setChanged();
        if (level != null && !level.isClientSide()) {
            if (level.getGameTime() % 10 == 0)
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }
    @Override 
    public Packet<ClientGamePacketListener> getUpdatePacket() { 
        return ClientboundBlockEntityDataPacket.create(this); 
    }
    @Override 
    public CompoundTag getUpdateTag(HolderLookup.Provider r) { 
        // Clients receive the full saved state, including tanks, progress and active, as the
        // update tag.
        return saveWithoutMetadata(r); 
    }
}

/*
 * Runs the sentinel's entity renderer, its model animation and the sentinel core's custom item
 * renderer. Drawing goes to a buffer source that records only render type names, so each test
 * checks which passes were drawn. PersistenceTest.sentinel places the sentinel, with a core as its
 * lure.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.prinetia.chestboundsentinel.content.client.renderer.SentinelModel;
import net.prinetia.chestboundsentinel.init.*;
import org.junit.jupiter.api.Test;

class RenderTest {
    @Test
    void sentinelRendererModelAndCoreItemRendererRun() {
        var level = TestWorld.level();
        Minecraft.getInstance().level = level;
        var core = new ItemStack(ItemInit.SENTINEL_CORE_ITEM.get());
        // A core as lure: its item renderer shows the floating-lure pass.
        var s = PersistenceTest.sentinel(level, core);
        var r = (EntityRenderer) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new EntityModelSet())).get(ModEntities.SENTINEL.get());
        List<String> passes = new ArrayList<>();
        // Records the part of each render type's name before the first colon and returns an empty
        // consumer, so nothing is drawn.
        MultiBufferSource buf = t -> { passes.add(t.toString().split(":")[0]); return new VertexConsumer() { }; };
        var pose = new PoseStack();
        var c = "entity_cutout_no_cull";
        r.render(s, 0, 0.5f, pose, buf, 0);
        // With kill on, an eyes pass sits between the body cutout and the floating lure cutout.
        assertEquals(List.of(c, "eyes", c), passes);
        passes.clear();
        s.setKillEnabled(false);
        r.render(s, 0, 0.5f, pose, buf, 0);
        // With kill off, only the body pass is drawn.
        assertEquals(List.of(c), passes);

        var root = new EntityModelSet().bakeLayer(SentinelModel.LAYER);
        var body = root.getChild("body");
        var model = new SentinelModel<>(root);
        model.setupAnim(s, 0, 0, 0, 0, 0);
        float yRot = body.yRot, y = body.y;
        // Moving age from 0 to 20 must change both the body's yaw and its height.
        model.setupAnim(s, 0, 0, 20, 0, 0);
        assertNotEquals(yRot, body.yRot);
        assertNotEquals(y, body.y);

        var item = IClientItemExtensions.of(core).getCustomRenderer();
        // Every display context draws a single cutout pass.
        for (var ctx : ItemDisplayContext.values()) {
            passes.clear();
            item.renderByItem(core, ctx, pose, buf, 0, 0);
            assertEquals(List.of(c), passes);
        }
        // clear() returning true means every push was matched by a pop.
        assertTrue(pose.clear());
    }
}

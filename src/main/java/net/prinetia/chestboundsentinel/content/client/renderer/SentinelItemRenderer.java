/*
 * Draws the sentinel entity model as an item, using the same baked model layer and texture as the
 * entity renderer. One placeholder entity is created lazily from the client level and passed to
 * the model's animation on every frame. Animation time comes from the wall clock instead of an
 * entity's tick count. The pose is adjusted according to the display context before the model is
 * drawn.
 */
package net.prinetia.chestboundsentinel.content.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.init.ModEntities;

public class SentinelItemRenderer extends BlockEntityWithoutLevelRenderer {
    private final SentinelModel<ChestboundSentinelEntity> model;
    /**
     * Created once and then reused for every item render; it stays null until a client level
     * exists, because the model's animation needs an entity instance.
     */
    private ChestboundSentinelEntity dummy;

    public SentinelItemRenderer(EntityModelSet modelSet) {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), modelSet);
        this.model = new SentinelModel<>(modelSet.bakeLayer(SentinelModel.LAYER));
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        if (this.dummy == null && Minecraft.getInstance().level != null)
            this.dummy = new ChestboundSentinelEntity(ModEntities.SENTINEL.get(), Minecraft.getInstance().level);
        // With no level loaded yet, nothing is drawn for this frame.
        if (this.dummy == null) return;

        poseStack.pushPose();

        float scale = 0.75F;

        poseStack.translate(0.5, 0.5, 0.5);
        // Y and Z are negated here, and the 180° X rotation below negates them again, so in every
        // context except NONE the net effect is a plain 0.75 scale.
        poseStack.scale(scale, -scale, -scale);

        if (displayContext != ItemDisplayContext.NONE)
            poseStack.mulPose(Axis.XP.rotationDegrees(180));

        if (displayContext.firstPerson() || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) {
            poseStack.translate(0.0, 0.4, 0.0);
        } else if (displayContext == ItemDisplayContext.GUI || displayContext == ItemDisplayContext.GROUND) {
            poseStack.translate(0.0, 0.3, 0.0);
        }

        // Milliseconds wrapped every 100 s and divided by 50 give 20 units per second, like ticks:
        // 123456 ms becomes 23456 / 50 = 469.12.
        float animTicks = (System.currentTimeMillis() % 100000) / 50.0F;

        this.model.setupAnim(this.dummy, 0, 0, animTicks, 0, 0);

        VertexConsumer foilBuffer = ItemRenderer.getFoilBufferDirect(buffer, RenderType.entityCutoutNoCull(SentinelRenderer.TEXTURE), false, stack.hasFoil());

        this.model.renderToBuffer(poseStack, foilBuffer, packedLight, packedOverlay, -1);

        poseStack.popPose();
    }
}

/*
 * Renders the sentinel entity: its model, a second emissive pass and a slow bob while kill mode is
 * on, a spinning lure item above it, and a rotating ring of particles whose radius follows the
 * collection scale. render wraps everything in one pushed pose, so the bob moves both the model
 * and the lure, then pops it before the base renderer runs. Each helper pushes and pops its own
 * pose, so one helper's translations do not carry into the other.
 */
package net.prinetia.chestboundsentinel.content.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.init.ItemInit;

public class SentinelRenderer extends EntityRenderer<ChestboundSentinelEntity> {
    private final SentinelModel<ChestboundSentinelEntity> model;

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("chestboundsentinel", "textures/entity/sentinel_entity.png");

    public SentinelRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new SentinelModel<>(ctx.bakeLayer(SentinelModel.LAYER));
    }

    @Override
    public void render(ChestboundSentinelEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        if (entity.isKillEnabled()) {
            // The amplitude is 0.05 blocks, and at 0.05 rad per tick one full cycle takes about
            // 126 ticks.
            float idleBob = (float) Math.sin((entity.tickCount + partialTicks) * 0.05F) * 0.05F;
            poseStack.translate(0, idleBob, 0);
        }

        // Four particles, a quarter turn apart, are added each time the entity is rendered,
        // orbiting at 0.08 rad per tick at 1.5 blocks above the entity's position; the radius is 8
        // + 16 × scale, so a scale of 0.5 gives 16 blocks.
        if (entity.getCollectionScale() > 0.1F) {
            for (int i = 0; i < 4; i++) {
                double angle = (entity.tickCount * 0.08F) + (i * (Math.PI / 2.0));
                double dist = 8.0F + (entity.getCollectionScale() * 16.0F);

                double x = entity.getX() + Math.cos(angle) * dist;
                double z = entity.getZ() + Math.sin(angle) * dist;
                double y = entity.getY() + 1.5;

                entity.level().addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0);
            }
        }

        renderSentinelModel(entity, partialTicks, poseStack, buffer, packedLight);

        renderFloatingLure(entity, partialTicks, poseStack, buffer, packedLight);

        poseStack.popPose();

        // This runs after the pop, so the base renderer draws with the untouched pose.
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private void renderSentinelModel(ChestboundSentinelEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        poseStack.translate(0.0, 0.5, 0.0);

        float ageInTicks = entity.tickCount + partialTicks;

        this.model.setupAnim(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);

        VertexConsumer standard = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        this.model.renderToBuffer(poseStack, standard, packedLight, OverlayTexture.NO_OVERLAY, -1);

        // The eyes render type draws the same texture again at full brightness (0xF000F0 packs
        // block and sky light 15), so the model glows whatever the world light.
        if (entity.isKillEnabled()) {
            VertexConsumer glow = buffer.getBuffer(RenderType.eyes(TEXTURE));
            this.model.renderToBuffer(poseStack, glow, 0xF000F0, OverlayTexture.NO_OVERLAY, -1);
        }

        poseStack.popPose();
    }

    private void renderFloatingLure(ChestboundSentinelEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The lure is shown only in kill mode, with a bound chest and a non-empty lure stack.
        if (!entity.isKillEnabled() || entity.getBoundChestPos() == null) return;

        ItemStack lure = entity.getLureItem();
        if (lure.isEmpty()) return;

        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();

        poseStack.pushPose();

        float awakeningProgress = entity.getAwakeningProgress();
        // For the greater catalyst the height rises with awakening progress (0 gives 0.5, 1 gives
        // 1.4); any other lure floats at a fixed 1.0.
        double currentY = 0.5 + 0.9 * awakeningProgress;

        if (lure.getItem() == ItemInit.GREATER_AWAKENING_CATALYST.get()) {
            poseStack.translate(0.0, currentY, 0.0);
        } else {
            poseStack.translate(0.0, 1.0, 0.0);
        }

        float ageInTicks = entity.tickCount + partialTicks;
        // The speed is in degrees per tick: progress 0.5 gives 3 + 5 = 8.
        float spinSpeed = 3.0F + (awakeningProgress * 10.0F);
        float rotation = ageInTicks * spinSpeed;
        poseStack.mulPose(Axis.YP.rotationDegrees(rotation));

        float bobbing = (float) Math.sin(ageInTicks * 0.1F) * 0.1F;
        // The bob is applied after the Y rotation, which leaves the Y axis unchanged, so it stays
        // vertical.
        poseStack.translate(0.0, bobbing, 0.0);

        // Above 0.1 progress the lure is drawn at full brightness instead of with the world light.
        int light = (awakeningProgress > 0.1F) ? 0xF000F0 : packedLight;

        poseStack.scale(0.6F, 0.6F, 0.6F);

        itemRenderer.renderStatic(lure, ItemDisplayContext.FIXED, light, OverlayTexture.NO_OVERLAY, poseStack, buffer, entity.level(), entity.getId());

        poseStack.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(ChestboundSentinelEntity entity) {
        return TEXTURE;
    }
}

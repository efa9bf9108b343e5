package com.valritor.sweets2;

import java.util.ArrayList;

/**
 * A particle emitter. While emitting it sends out burst particles at a time (no more than the
 * maximum alive), from random points within emitRadius of its position, at the set speed in
 * direction (degrees, 90 is up on screen) give or take angleSpread. Particles then move on their
 * own in the parent's space, so they stay behind when the emitter moves; they accelerate by the
 * gravity (px/s^2 downwards, negative is upwards), change alpha by fade a second, spin, and die
 * when their lifetime is over or they have faded out. Every value set with a spread varies by up
 * to that much either way, per particle. Particles are drawn with the image, tinted by the
 * TintColor (a new colour each) or else the fixed colour when there is one.
 */
class AnimSprite extends Node {
    float emitRadius = 0.0f;
    float direction = 0.0f;
    int burst = 1;
    float angleSpread = 0.0f;
    boolean emitting = false;

    FrameSet image = null;
    TintColor tint = null;
    int[] color = null;
    float speed = 0.0f;
    float speedSpread = 0.0f;
    float gravity = 0.0f;
    float fade = 0.0f;
    float fadeSpread = 0.0f;
    float spin = 0.0f;
    float spinSpread = 0.0f;
    // 0: a small sparkle, 2.5% of the screen height
    float size = 0.0f;
    float sizeSpread = 0.0f;
    float lifetime = 1.0f;
    float lifetimeSpread = 0.0f;
    int maxParticles = 100;
    // ms between bursts, and the time until the next
    int interval = 100;
    int untilBurst = 0;
    ArrayList<Particle> particles = new ArrayList<>();

    /**
     * additive is not used: particles are drawn normally.
     */
    public final AnimSprite init(FrameSet image, TintColor tint, int[] color, boolean additive) {
        super.initNode();
        this.image = image;
        this.tint = tint;
        this.color = color;
        return this;
    }

    public final void setSpeed(float speed, float spread) {
        this.speed = speed;
        this.speedSpread = spread;
    }

    public final void setGravity(float gravity) {
        this.gravity = gravity;
    }

    public final void setFade(float rate, float spread) {
        this.fade = rate;
        this.fadeSpread = spread;
    }

    public final void setSpin(float spin, float spread) {
        this.spin = spin;
        this.spinSpread = spread;
    }

    public final void setParticleSize(float size, float spread) {
        this.size = size;
        this.sizeSpread = spread;
    }

    public final void setLifetime(float seconds, float spread) {
        this.lifetime = seconds;
        this.lifetimeSpread = spread;
    }

    public final void setMaxParticles(int count) {
        this.maxParticles = count;
    }

    public final void clearParticles() {
        this.particles.clear();
    }

    @Override
    public final void update(int dt) {
        super.update(dt);
        float s = dt / 1000.0f;
        for (int i = this.particles.size() - 1; i >= 0; i--) {
            Particle p = this.particles.get(i);
            p.age += s;
            p.vy += this.gravity * s;
            p.x += p.vx * s;
            p.y += p.vy * s;
            p.alpha += p.fade * s;
            p.angle += p.spin * s;
            if (p.age >= p.life || p.alpha <= 0.0f) {
                this.particles.remove(i);
            }
        }
        if (!this.emitting) {
            this.untilBurst = 0;
            return;
        }
        this.untilBurst -= dt;
        if (this.untilBurst > 0) {
            return;
        }
        this.untilBurst = this.interval;
        for (int i = 0; i < this.burst && this.particles.size() < this.maxParticles; i++) {
            this.particles.add(spawn());
        }
    }

    // A new particle at a random point of the emitting disc, in the parent's space.
    private Particle spawn() {
        Particle p = new Particle();
        double at = AdIds.random() * Math.PI * 2.0;
        float r = this.emitRadius * (float) Math.sqrt(AdIds.random());
        p.x = getX() + r * (float) Math.cos(at);
        p.y = getY() + r * (float) Math.sin(at);
        double heading = Math.toRadians(vary(this.direction, this.angleSpread));
        float v = vary(this.speed, this.speedSpread);
        p.vx = v * (float) Math.cos(heading);
        p.vy = -v * (float) Math.sin(heading);
        p.fade = vary(this.fade, this.fadeSpread);
        p.spin = vary(this.spin, this.spinSpread);
        p.angle = AdIds.random() * 360.0f;
        float base = this.size > 0.0f ? this.size : Screen.height() * 0.025f;
        p.size = Math.max(1.0f, vary(base, this.sizeSpread));
        p.life = Math.max(0.05f, vary(this.lifetime, this.lifetimeSpread));
        p.color = this.tint != null ? this.tint.next() : this.color;
        return p;
    }

    private static float vary(float value, float spread) {
        return value + spread * (AdIds.random() * 2.0f - 1.0f);
    }

    @Override
    void render() {
        if (Graphics.canvas == null || this.image == null || this.particles.isEmpty()) {
            return;
        }
        float alpha = Graphics.alpha;
        float r = Graphics.red;
        float g = Graphics.green;
        float b = Graphics.blue;
        // The box's corner is the origin here; particles are kept in the parent's space.
        float ox = getX() - getWidth() * getAnchorX();
        float oy = getY() - getHeight() * getAnchorY();
        // size is the height; the width keeps the image's shape
        float aspect = this.image.frameHeight > 0 ? (float) this.image.frameWidth / this.image.frameHeight : 1.0f;
        for (Particle p : this.particles) {
            float w = p.size * aspect;
            // A particle also fades out over its last quarter second.
            float end = Math.min(1.0f, (p.life - p.age) / 0.25f);
            Graphics.setAlpha(alpha * MathUtil.clamp(p.alpha, 0.0f, 1.0f) * MathUtil.clamp(end, 0.0f, 1.0f));
            if (p.color != null) {
                Graphics.setColor(r * p.color[0] / 255.0f, g * p.color[1] / 255.0f, b * p.color[2] / 255.0f);
            } else {
                Graphics.setColor(r, g, b);
            }
            Graphics.pushMatrix();
            Graphics.translate(p.x - ox, p.y - oy);
            Graphics.rotate(p.angle);
            AdManager.drawScaled(this.image, -w * 0.5f, -p.size * 0.5f, w, p.size, 0, 0, this.image.frameWidth, this.image.frameHeight, 0);
            Graphics.popMatrix();
        }
        Graphics.setAlpha(alpha);
        Graphics.setColor(r, g, b);
    }

    /**
     * One particle, in the parent's space.
     */
    static final class Particle {
        float x = 0.0f;
        float y = 0.0f;
        float vx = 0.0f;
        float vy = 0.0f;
        float age = 0.0f;
        float life = 1.0f;
        float alpha = 1.0f;
        float fade = 0.0f;
        float angle = 0.0f;
        float spin = 0.0f;
        float size = 1.0f;
        int[] color = null;
    }
}

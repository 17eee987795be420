/*
 * Holds the punishment settings, four on/off flags and four strengths, and applies the enabled
 * ones to a player in a single call. The GUI pages change the values through the setters.
 * applyEffects reads the fields when it is called, so a change affects the next punishment.
 * Nothing in this class saves the values, and they start from the defaults below.
 */
package com.dramelio.swearcontrol.effects;

import com.dramelio.swearcontrol.Main;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EffectManager {

    private final Main plugin;

    private boolean lightningEnabled = true;
    private boolean fireEnabled = true;
    private boolean knockbackEnabled = true;
    private boolean blindnessEnabled = true;

    private double lightningDamage = 4.0;
    private int fireSeconds = 3;
    private double knockbackPower = 1.0;
    /**
     * Duration in ticks, passed straight to the potion effect, so the default 60 lasts three
     * seconds.
     */
    private int blindnessDuration = 60;

    public EffectManager(Main plugin) {
        this.plugin = plugin;
    }

    // -------------------------
    // STATE
    // -------------------------

    public boolean isLightningEnabled() { return lightningEnabled; }
    public void setLightningEnabled(boolean v) { lightningEnabled = v; }

    public boolean isFireEnabled() { return fireEnabled; }
    public void setFireEnabled(boolean v) { fireEnabled = v; }

    public boolean isKnockbackEnabled() { return knockbackEnabled; }
    public void setKnockbackEnabled(boolean v) { knockbackEnabled = v; }

    public boolean isBlindnessEnabled() { return blindnessEnabled; }
    public void setBlindnessEnabled(boolean v) { blindnessEnabled = v; }

    // -------------------------
    // VALUES
    // -------------------------

    public double getLightningDamage() { return lightningDamage; }
    public void setLightningDamage(double v) { lightningDamage = v; }

    public int getFireSeconds() { return fireSeconds; }
    public void setFireSeconds(int v) { fireSeconds = v; }

    public double getKnockbackPower() { return knockbackPower; }
    public void setKnockbackPower(double v) { knockbackPower = v; }

    public int getBlindnessDuration() { return blindnessDuration; }
    public void setBlindnessDuration(int v) { blindnessDuration = v; }

    // -------------------------
    // APPLY EFFECTS
    // -------------------------

    public void applyEffects(Player player) {

        if (lightningEnabled) {
            // strikeLightningEffect only shows the strike and deals no damage, so the damage is
            // applied separately on the next line.
            player.getWorld().strikeLightningEffect(player.getLocation());
            player.damage(lightningDamage);
        }

        if (fireEnabled) {
            // Converts seconds to ticks at 20 per second, so the default 3 becomes 60 ticks.
            player.setFireTicks(fireSeconds * 20);
        }

        if (knockbackEnabled) {
            // Negating the power reverses the look direction. A player facing along +X with power
            // 1.0 gets velocity (-1, 0, 0), a push away from where they look. A player looking
            // down is pushed upward.
            player.setVelocity(player.getLocation().getDirection().multiply(-knockbackPower));
        }

        if (blindnessEnabled) {
            // Amplifier 0 gives blindness level I.
            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, blindnessDuration, 0));
        }
    }
}

package com.obvadex.ecloud.player;

/**
 * Declares no members; TelroTecPlayerView only keeps a field of this type.
 */
public class TelroTecPlayer {
}

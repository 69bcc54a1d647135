package com.obnonix.app.Model;

/**
 * Tells the player that the sleep timer (MyApp.mTimer) was set anew.
 */
public class TimerChangeServiceEvent {
}

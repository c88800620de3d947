package com.dorvinia.lizhi.tracker

import com.dorvinia.lizhi.tracker.sensors.SensorsAgent

/**
 * The app's tracking entry: events go to the analytics SDK through SensorsAgent, which queues
 * them until init.
 */
object LZTracker : Tracker by SensorsAgent()

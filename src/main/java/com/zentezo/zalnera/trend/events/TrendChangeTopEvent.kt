/*
 * Event with no fields; receivers react to its type alone.
 */
package com.zentezo.zalnera.trend.events

class TrendChangeTopEvent

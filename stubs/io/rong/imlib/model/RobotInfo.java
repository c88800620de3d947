/*
 * Stand-in (RongCloud IM client, not served): a robot of the app's IM account (the robot queries
 * answer them).
 */
package io.rong.imlib.model;

public class RobotInfo {
}

/*
 * Event with no data that NewsFragment posts on the bus when its cancel view is clicked.
 */
package com.wellatix.bus;

public class BusBackPressed {
}

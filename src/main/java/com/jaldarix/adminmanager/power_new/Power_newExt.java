/*
 * Subclass of Power_new that adds nothing and inherits every method unchanged.
 */
package com.jaldarix.adminmanager.power_new;

public class Power_newExt extends Power_new implements IPower_new {

}

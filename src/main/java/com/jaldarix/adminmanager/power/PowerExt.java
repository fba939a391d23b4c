/*
 * Adds nothing to Power; it inherits every method and the totalSize field.
 */
package com.jaldarix.adminmanager.power;

public class PowerExt extends Power implements IPower
{
}

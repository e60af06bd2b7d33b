/*
 * Holds only a private bullet total initialised to six, with no methods.
 */
package com.garlevel.majormayhem.view.weapon;

public class weapon {
    private int totalBulllet=6;
}

/*
 * Declares an empty Pistol class with no fields or methods.
 */
package com.garlevel.majormayhem.view.weapon;

public class Pistol {
}

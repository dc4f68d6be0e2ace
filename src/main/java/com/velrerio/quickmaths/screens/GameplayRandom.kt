/*
 * Gives getRandom, which picks a three-digit number from 101 to 999.
 */
package com.velrerio.quickmaths.screens

val getRandom = { (101..999).random() }

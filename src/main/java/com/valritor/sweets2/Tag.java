/*
 * Empty abstract class with no members, usable only as a base type.
 */
package com.valritor.sweets2;

abstract class Tag
{
}

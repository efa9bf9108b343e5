/*
 * Adds no members, giving AbstractBuilder a non-abstract class name.
 */
package com.valritor.sweets2;

class Builder extends AbstractBuilder {
}

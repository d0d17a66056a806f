/*
 * A final class with no members, carrying no state or behaviour.
 */
package com.mivorio.dev721458.app775170;

public final class EmptyMarker {}

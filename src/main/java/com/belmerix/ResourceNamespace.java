/*
 * Declares an empty final class in this package, with no members.
 */
package com.belmerix;

public final class ResourceNamespace {
}

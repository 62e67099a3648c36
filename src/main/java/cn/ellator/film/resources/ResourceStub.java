/*
 * Declares an empty final class with no fields or methods.
 */
package cn.ellator.film.resources;

public final class ResourceStub {

}

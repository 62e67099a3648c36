/*
 * Receives AddressLocator's result: a city name or the failure text.
 */
package cn.ellator.film.location;

public interface AddressCallback {
    void onCityResolved(String city);
}

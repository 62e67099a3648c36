/*
 * Holds settings read by ConfigParser; hostUrl stays null if the text had no host-url element.
 */
package com.belmerix.config;

public class AppConfig {
  public String hostUrl;
}

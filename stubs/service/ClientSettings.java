// Stand-in for Play services ClientSettings.
package service;

public final class ClientSettings {
}

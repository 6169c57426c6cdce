package evrivio.listener;

import org.bukkit.event.Listener;

/**
 * Registered with the other listeners; it handles no event.
 */
public class Schutzschild implements Listener {

}

/*
 * Abstract list Node that is also a Callback, with subclasses supplying onCancellation.
 */
package coroutines.jobs;

import callbacks.Callback;
import nodes.Node;

public abstract class CancelHandlerBase extends Node implements Callback {

     public abstract void onCancellation(Throwable cause);
}

/*
 * A single shared no-op handle: dispose does nothing, handleCancel returns false and getParent
 * returns null.
 */
package coroutines.jobs;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    private NonDisposableHandle() {
    }

    /**
     * Set once in the static initializer, and the private constructor prevents any other instance.
     */
    public static final NonDisposableHandle instance;

    @Override
    public boolean handleCancel(Throwable cause) {
        return false;
    }

    @Override
    public JobParent getParent() {
        return null;
    }

    @Override
    public void dispose() {
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }

    static {
        instance = new NonDisposableHandle();
    }
}

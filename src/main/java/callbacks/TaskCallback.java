package callbacks;

/** Marker of the task callbacks (TaskResultCallback). */
public interface TaskCallback {
}

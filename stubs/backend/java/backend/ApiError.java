// Stands in for the app's REST backend (https://www.eduapp.example/api/), which can't be had here:
// a failed call, answered with a non-2xx status and the body {"code": <int>, "message": "<text>"}.
package backend;

final class ApiError extends RuntimeException {
    final int status;
    final int code;

    ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}

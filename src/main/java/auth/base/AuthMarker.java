package auth.base;

// A marker interface
public interface AuthMarker {

}

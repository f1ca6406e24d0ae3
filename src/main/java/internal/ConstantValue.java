package internal;

public final class ConstantValue {
}

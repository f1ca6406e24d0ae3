package internal;

public final class Constants {
    public static final ConstantValue DEFAULT = new ConstantValue();
}

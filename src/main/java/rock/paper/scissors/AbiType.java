package rock.paper.scissors;

/**
 * ABI 类型枚举，用于描述 Android 平台使用的 ABI 类型。
 */
public enum AbiType {
    /**
     * 32位 ARM 指令集（armeabi-v7a）
     */
    ARMEABI_V7A("armeabi-v7a"),

    /**
     * 64位 ARM 指令集（arm64-v8a）
     */
    ARM64_V8A("arm64-v8a");

    /**
     * The platform's ABI string; compare against this, not the constant name.
     */
    public final String abiName;

    AbiType(String abiName) {
        this.abiName = abiName;
    }
}

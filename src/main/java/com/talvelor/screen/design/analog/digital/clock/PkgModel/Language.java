package com.talvelor.screen.design.analog.digital.clock.PkgModel;

/**
 * One selectable app language: its code, shown name, flag icon and whether it is chosen.
 */
public class Language {
    private final String code;
    private final String name;
    private final int idIcon;
    /**
     * The only mutable field. Selection flips it, while the code, name and icon stay fixed.
     */
    private boolean choose;

    public Language(String code, String name, int idIcon, boolean choose) {
        this.code = code;
        this.name = name;
        this.idIcon = idIcon;
        this.choose = choose;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIdIcon() {
        return idIcon;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

package me.HTML.ItemTags;

/**
 * What the next chat line of an editing player changes, with the config key it is saved under.
 */
public enum Status {

    ITEM_NAME(null),
    PREFIX("prefix"),
    MSG_CHANGE_SUCCESS("messages.change-success"),
    MSG_SPAWN_TAG("messages.spawn-tag"),
    MSG_NO_PERM("messages.no-perm"),
    MSG_NOT_PLAYER("messages.not-player"),
    MSG_NOT_HOLDING_ITEM("messages.not-holding-item"),
    MSG_CANCEL("messages.cancel"),
    MSG_IS_ITEM("messages.is-item"),
    MSG_ALREADY_EDITING("messages.already-editing"),
    TAG_NAME("tag.name"),
    GUI_TITLE("gui.title");

    private final String configKey;

    Status(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigKey() {
        return configKey;
    }
}

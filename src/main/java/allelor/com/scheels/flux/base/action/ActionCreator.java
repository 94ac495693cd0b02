package allelor.com.scheels.flux.base.action;

/**
 * Handles the creation of application actions.
 */
public abstract class ActionCreator {}

import java.applet.Applet;

public class testapp extends Applet {
    global Global;

    @Override
    public void stop() {}

    @Override
    public void start() {}

    @Override
    public void init() {
    	// This method is called when the applet is loaded into the browser.
        setLayout(null);
        // addNotify makes the applet displayable before global builds forms.
        addNotify();
        Global = new global(this);
    }
}

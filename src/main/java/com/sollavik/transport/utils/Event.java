/*
 * Pairs a Date with a drawable resource ID; both are set once in the constructor and are exposed
 * only through getters.
 */
package com.sollavik.transport.utils;

import java.util.Date;

public class Event
{
    private int drawable;
    private Date date;

    public Event(Date date, int drawable)
    {
        this.date = date;
        this.drawable = drawable;
    }

    public Date getDate() {
        return date;
    }

    public int getDrawable() {
        return drawable;
    }

}

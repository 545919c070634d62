// Stand-in for smarttop's jd-address selector (com.smarttop:jd-address, not served): a county (district) of an
// address picked in the selector, by id and name.
package com.smarttop.library.bean;

public class County {
    public int id;
    public String name;

    public County() {
    }

    public County(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

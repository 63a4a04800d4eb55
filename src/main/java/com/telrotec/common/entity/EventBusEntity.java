/*
 * Event message holding an int id, an optional body object and a position; fields a constructor
 * does not take keep their defaults, null for body and 0 for position.
 */
package com.telrotec.common.entity;

public class EventBusEntity extends IKEntity {
    public int id;
    public Object body;
    public int position;


    public EventBusEntity(int id) {
        this.id = id;
    }

    public EventBusEntity(int id, Object body) {
        this.id = id;
        this.body = body;
    }
    public EventBusEntity(int id, int position, Object body) {
        this.id = id;
        this.position = position;
        this.body = body;
    }


}

<Project name="Systems">
	<Package name="S">
		<Event id="evStart" name="evStart"/>
		<Event id="evStop" name="evStop"/>
		<Event id="evDone" name="evDone"/>
		<Event id="evReset" name="evReset"/>
		<Event name="id"/>
		<Class name="Time"/>
		<Class name="timer"/>
		<Interface id="iMotor" name="iMotor">
			<EventReception name="rStart" event="evStart"/>
			<EventReception name="rStop" event="evStop"/>
			<Operation id="halt" name="halt"/>
		</Interface>
		<Interface id="iCtrl" name="iCtrl">
			<EventReception name="rDone" event="evDone"/>
		</Interface>
		<Class id="Ctrl" name="Ctrl">
			<Port name="pC" isBehavioral="1" providedInterfaces="iCtrl" requiredInterfaces="iMotor"/>
			<Operation name="opBad" body="if (on)&#13;&#10;a();&#13;&#10;b()"/>
			<Operation name="opOk" body="while (on) {&#10;// next&#10;step();&#10;}&#10;&#10;if (done) stop()"/>
			<Statechart name="sc" elementsInDiagram="idle">
				<State id="idle" name="idle" entryAction="a()" exitAction="b()"/>
			</Statechart>
		</Class>
		<Class id="Motor" name="Motor">
			<Port name="pM" isBehavioral="1" providedInterfaces="iMotor" requiredInterfaces="iCtrl"/>
			<Port name="pX" providedInterfaces="iCtrl"/>
		</Class>
		<SequenceDiagram name="sd">
			<Collaboration>
				<ClassifierRole id="c" name="c" formalClassifier="Ctrl"/>
				<ClassifierRole id="m" name="m" formalClassifier="Motor"/>
				<ClassifierRole id="env" name="env"/>
				<Message id="m1" name="m1" messageType="EVENT" formalInterfaceItem="evStart" source="c" target="m"/>
				<Message name="m2" messageType="EVENT" formalInterfaceItem="evReset" source="c" target="m"/>
				<Message id="m3" name="m3" messageType="EVENT" formalInterfaceItem="evStop" source="m" target="m"/>
				<Message id="m4" name="m4" messageType="EVENT" formalInterfaceItem="evDone" source="m" target="c"/>
				<Message name="m5" messageType="OPERATION" formalInterfaceItem="halt" source="c" target="m"/>
				<Message name="m6" messageType="EVENT" formalInterfaceItem="evReset" source="env" target="m"/>
				<Message name="note"/>
				<CollaborationEvent type="SENT" message="m1"/>
				<CollaborationEvent type="ARRIVED" message="m1"/>
				<CollaborationEvent type="SENT" message="m3"/>
				<CollaborationEvent type="ARRIVED" message="m3"/>
				<CollaborationEvent type="SENT" message="m4"/>
			</Collaboration>
		</SequenceDiagram>
	</Package>
</Project>
